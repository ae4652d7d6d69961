/*
 * Sets up a radio-button screen where each checked change runs one of five show steps, then calls
 * showInContainer with the fl_a_container frame, both inside requireActivity().launchAction. After
 * the listener is attached, init clicks the radio group's child at UiType.index, so the branch
 * matching the stored position runs at start.
 */
package com.tj.wifi.omnipotentkey.ui.start

import android.widget.FrameLayout
import android.widget.RadioGroup

import com.tj.wifi.omnipotentkey.R
import com.tj.wifi.omnipotentkey.ext.launchAction
import com.tj.wifi.omnipotentkey.ext.showInContainer

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

class StartFragment: UiChgBaseFragment(){
	
	override fun layoutId(): Int=R.layout.fragment_wifi_chg
	
	override fun init(){
		// The listener must be attached before the performClick below, or the initial click would
		// check a button without running any branch.
		this.findViewById<RadioGroup>(R.id.radioGroup).onCheckedChange{ _, checkedId ->
			when(checkedId){
				R.id.rb_wifi->{
					requireActivity().launchAction{
						showWifi()
						// The container is looked up through requireView() each time the block
						// runs, so the view must still exist by then.
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				R.id.rb_packetCaptures->{
					requireActivity().launchAction{
						showPacketCaptures()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				R.id.rb_ble->{
					requireActivity().launchAction{
						showBle()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				R.id.rb_a->{
					requireActivity().launchAction{
						showA()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
				R.id.rb_more->{
					requireActivity().launchAction{
						showMore()
						requireActivity().showInContainer(requireView().findViewById<FrameLayout>(R.id.fl_a_container))
					}
				}
			}
		}
		
		val index=UiType.index
		// UiType.index must be a valid child position in the radio group. If that button is
		// already checked, the group raises no change event.
		this.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(index).performClick()
	}
	
	private fun showWifi(){
	}
	
	private fun showPacketCaptures(){
	}
	
	private fun showBle(){
	}
	
	private fun showA(){
	}
	
	private fun showMore(){
	}
	
}

